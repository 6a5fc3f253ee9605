package com.evlafen.model;

public class StateModel {
}
