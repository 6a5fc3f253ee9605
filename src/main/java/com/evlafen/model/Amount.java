package com.evlafen.model;

/**
 * Reply type of API.getTechAdvanceAmount, which no screen calls.
 */
public class Amount {
}
