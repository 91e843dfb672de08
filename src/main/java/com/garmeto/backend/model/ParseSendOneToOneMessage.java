package com.garmeto.backend.model;

/**
 * Reply of POST messages. The chat screens only check that it arrived and then reload the
 * conversation.
 */
public class ParseSendOneToOneMessage extends BaseModel {
}
