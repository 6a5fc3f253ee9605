package com.evlafen.model;

public class GetTechniciansLocation {
}
