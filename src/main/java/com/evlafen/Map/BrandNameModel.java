package com.evlafen.Map;

public class BrandNameModel {
}
