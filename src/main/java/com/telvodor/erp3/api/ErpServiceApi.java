/*
 * Hands out the service interfaces, one accessor per name, and many names share a type: fifteen
 * return Base, and Stockout, Goods, Shelve, System and Other each come back from several
 * accessors. What a caller can reach depends on the returned type, not on the accessor name.
 */
package com.telvodor.erp3.api;

public interface ErpServiceApi {


    Shelve getShelve();

    Pick getPick();

    Stockout getStockout();

    Stock getStock();

    Other getOther();

    Base getBase();

    Stockin getStockin();

    StockPd getStockPd();

    Stall getStall();

    System getSystem();

    Goods getGoods();

    Move getMove();

    Base base();

    Base positionApi();

    Base configApi();

    Base logisticsApi();

    Base deviceApi();

    /**
     * Returns Base, not Goods, so only the goods lookups that Base declares are reachable through
     * it; logistics() likewise yields System.
     */
    Base getGoodsApi();

    Base position();

    Base zone();

    Base warehouse();

    Base warehouseApi();

    Base baseService();

    Base setting();

    Base settingService();

    Base config();

    Stock stock();

    Stock stockApi();

    Stockout stockout();

    Stockout sales();

    Stockout stockoutService();

    Stockout order();

    Stockout pickApi();

    Pick pick();

    Shelve shelve();

    Shelve supply();

    Shelve pack();

    Shelve getPack();

    Goods goods();

    Goods suite();

    Goods packaging();

    Goods query();

    Stockin stockin();

    Stockin stockIn();

    Stockin stockinService();

    Stockin purchase();

    System system();

    System print();

    System printService();

    System printer();

    System logistics();

    System systemApi();

    Other other();

    Other transfer();

    Other process();

    Other processService();

    Other customer();

    Other inspect();

    Move move();

    Move stockQc();

    StockPd stockCheck();

    StockPd pdApi();

    Goods spec();

    Stall supplyChain();
}
