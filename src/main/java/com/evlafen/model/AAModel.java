package com.evlafen.model;

public class AAModel {
}
