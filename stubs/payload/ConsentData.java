// Stand-in for the consent payload an SDK request completes with (renamed payload.ConsentData).
package payload;

public final class ConsentData {
}
