// Stand-in for the transport runtime's (datatransport, not served) uploader type under its shrunk name: nothing is ever uploaded here.
package ca;

public interface n_2 {
}
