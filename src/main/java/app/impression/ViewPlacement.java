/*
 * Three constants that label a view as parent, obstruction or underlying.
 */
package app.impression;

public enum ViewPlacement {
    PARENT_VIEW, OBSTRUCTION_VIEW, UNDERLYING_VIEW
}
