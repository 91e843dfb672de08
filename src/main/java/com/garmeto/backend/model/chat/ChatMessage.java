/*
 * Holds either a one-to-one chat or a group chat, plus a flag that marks which kind it is.
 */
package com.garmeto.backend.model.chat;

public class ChatMessage extends Object {
    private OTOChat otoChat;
    private GrpChat grpChat;
    /**
     * Setting otoChat or grpChat does not change this flag; it changes only through the boolean
     * setGrpChat overload.
     */
    private boolean isGrpChat;

    public OTOChat getOtoChat() {
        return otoChat;
    }

    public void setOtoChat(OTOChat otoChat) {
        this.otoChat = otoChat;
    }

    public GrpChat getGrpChat() {
        return grpChat;
    }

    public void setGrpChat(GrpChat grpChat) {
        this.grpChat = grpChat;
    }

    public boolean isGrpChat() {
        return isGrpChat;
    }

    /**
     * This overload takes a boolean and sets the kind flag, while the GrpChat overload stores the
     * chat object.
     */
    public void setGrpChat(boolean grpChat) {
        isGrpChat = grpChat;
    }
}
