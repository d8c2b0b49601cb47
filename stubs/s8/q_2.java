// Stand-in for the Facebook SDK's HttpMethod under its shrunk name (Facebook SDK not served).
package s8;

public enum q_2 {
    GET, POST, DELETE
}
