package com.evlafen.Map;

public interface Api {
}
