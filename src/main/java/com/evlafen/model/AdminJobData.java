package com.evlafen.model;

/**
 * The admin job lists (open, allocated, in progress, estimate): the same shape as JobListTech.
 */
public class AdminJobData extends JobListTech {
}
