package com.garmeto.backend.model;

/**
 * Declares no members, so it behaves exactly like BaseModel under its own type name.
 */
public class ParseOneToOneMessageRecieve extends BaseModel {
}
