package com.evlafen.Map;

public class ContractSchemeModel {
}
