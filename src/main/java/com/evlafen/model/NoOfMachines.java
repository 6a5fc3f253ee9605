package com.evlafen.model;

public class NoOfMachines {
}
