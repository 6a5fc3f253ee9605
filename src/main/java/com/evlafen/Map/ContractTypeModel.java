package com.evlafen.Map;

public class ContractTypeModel {
}
