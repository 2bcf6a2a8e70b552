package com.telvodor.erp3.api;

/**
 * There is one accessor per remote area. Each call returns a SimplePromise, so results arrive
 * later rather than on return.
 */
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

    /**
     * System is this package's type, and it hides java.lang.System for code in this package.
     */
    System getSystem();

    Goods getGoods();

    Move getMove();


}
