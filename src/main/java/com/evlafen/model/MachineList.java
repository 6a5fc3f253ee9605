package com.evlafen.model;

public class MachineList {
}
