package com.evlafen.Map;

public class GetModel {
}
