package com.evlafen.model;

public class AppointmentRegisterData {
}
