package com.i.a.config;

public interface ConfigHandler {
}
