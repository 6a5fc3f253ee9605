package com.evlafen.Map;

public class MachineTypeModel {
}
