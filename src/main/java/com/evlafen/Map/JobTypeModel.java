package com.evlafen.Map;

public class JobTypeModel {
}
