// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): the ad provider
// a game page asks for ads (the tree only implements it).
package com.cmcm.cmgame.ad;

public interface IGameAd {
}
