/*
 * Subclasses FileProvider without overrides, so every behavior comes from FileProvider.
 */
package com.evlafen.webservice;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{}
