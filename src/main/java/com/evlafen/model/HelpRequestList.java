package com.evlafen.model;

public class HelpRequestList {
}
