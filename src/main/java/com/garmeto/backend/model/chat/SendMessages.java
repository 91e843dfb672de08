package com.garmeto.backend.model.chat;

import com.garmeto.backend.model.BaseModel;

/**
 * Reply to sending a group chat message; the screens only check that it arrived.
 */
public class SendMessages extends BaseModel {
}
