package com.evlafen.model;

/**
 * Reply type of API.getTechnicianLocations, which no screen calls.
 */
public class GetTechniciansLocation {
}
