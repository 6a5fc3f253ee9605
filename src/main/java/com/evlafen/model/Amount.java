package com.evlafen.model;

public class Amount {
}
