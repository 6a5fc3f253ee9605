package com.evlafen.Map;

public class SalesDashModel {
}
