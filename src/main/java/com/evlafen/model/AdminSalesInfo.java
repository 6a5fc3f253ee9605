package com.evlafen.model;

public class AdminSalesInfo {
}
