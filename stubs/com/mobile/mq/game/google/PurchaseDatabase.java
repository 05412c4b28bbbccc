// Stand-in for the in-app billing service's purchase database: MainActivity only declares it.
package com.mobile.mq.game.google;

public class PurchaseDatabase {
}
