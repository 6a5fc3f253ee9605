package com.evlafen.model;

public class Admin {
}
