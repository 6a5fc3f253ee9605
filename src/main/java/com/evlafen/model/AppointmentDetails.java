package com.evlafen.model;

public class AppointmentDetails {
}
