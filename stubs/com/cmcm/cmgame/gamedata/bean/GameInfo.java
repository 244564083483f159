// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): one game.
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {
    private String name;
    private String gameId;

    public String getName() {
        return name;
    }

    public String getGameId() {
        return gameId;
    }
}
