package com.evlafen.model;

/**
 * Reply of GetTechnicationList as the admin screens read it: the same "TechnicationList" of empid
 * and empname as TecModel.
 */
public class Admin extends TecModel {
}
