package com.bbpos.controller;

/**
 * Kind of key data block reported with its id (postConnectParams); this SDK's readers report none.
 */
public enum ConnectParams {
}
