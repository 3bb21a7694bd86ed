/*
 * Shares the list cell renderer key of UrlIconOption under a common name.
 */
package app.binding;

interface Attributes {
    String LIST_CELL_RENDERER = UrlIconOption.LISTCELL_RENDERER_KEY;
}
