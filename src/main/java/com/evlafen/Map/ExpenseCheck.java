package com.evlafen.Map;

public class ExpenseCheck {
}
