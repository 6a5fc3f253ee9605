package com.evlafen.model;

public class AdminCompletedJobData {
}
