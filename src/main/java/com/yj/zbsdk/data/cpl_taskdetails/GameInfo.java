/*
 * Serializable set of seven text fields, each starting empty, held by CplTaskDetailsData's
 * game_info, which starts as a new GameInfo.
 */
package com.yj.zbsdk.data.cpl_taskdetails;

import java.io.Serializable;

/**
 * Publishing facts of a game.
 */
public class GameInfo implements Serializable {
    public String version = "";
    public String approval_number = "";
    public String copyright = "";
    public String publisher = "";
    public String publish_number = "";
    public String permissions = "";
    public String privacy_protocol_link = "";
}
