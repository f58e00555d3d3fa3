/*
 * Plain holder for the four tyre sensor numbers of one car, filled by MySqlite.query from the
 * columns tyreone to tyrefour in that order; the car number and the other columns are not carried.
 */
package com.belnoro.tyed.sqlite;

/**
 * 车辆表的一行：四个轮胎的传感器编号。没有该车时四个值都为 null。
 */
public class CarDataBean {

    private String tyreone;
    private String tyretwo;
    private String tyrethree;
    private String tyrefour;

    public String getTyreone() {
        return tyreone;
    }

    public void setTyreone(String tyreone) {
        this.tyreone = tyreone;
    }

    public String getTyretwo() {
        return tyretwo;
    }

    public void setTyretwo(String tyretwo) {
        this.tyretwo = tyretwo;
    }

    public String getTyrethree() {
        return tyrethree;
    }

    public void setTyrethree(String tyrethree) {
        this.tyrethree = tyrethree;
    }

    public String getTyrefour() {
        return tyrefour;
    }

    public void setTyrefour(String tyrefour) {
        this.tyrefour = tyrefour;
    }
}
