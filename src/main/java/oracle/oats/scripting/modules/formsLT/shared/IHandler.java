package oracle.oats.scripting.modules.formsLT.shared;

/**
 * Marker of everything the recorder hands on: wrapped messages, wrapped terminal messages and the
 * recorder's own events (connect, disconnect, status text validation).
 */
public interface IHandler {
}
