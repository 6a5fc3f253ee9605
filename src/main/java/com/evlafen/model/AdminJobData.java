package com.evlafen.model;

public class AdminJobData {
}
