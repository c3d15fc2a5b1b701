package com.renveZa.config;

import java.util.LinkedHashMap;

/** One adaptation table: phone model (Build.MODEL) to its audio parameters. */
public abstract class PhonePreferList {
	LinkedHashMap<String, PhonePrefer> moblieAdapterList;
}
