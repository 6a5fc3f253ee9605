/*
 * Declares a class in this package that has no fields or methods.
 */
package com.evlafen.ui.joblist.adapter;

public class JobTechAllocateAdapter {
    }
