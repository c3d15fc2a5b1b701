package com.bbpos.controller;

/**
 * Enumeration of states that the parser can be on.
 */
enum ParseState {IDLE, PREAMBLE, DATA}
