package coroutines.scheduling;

import app.task2.SlotBase;

/**
 * Adds no members to SlotBase.
 */
public final class DispatchSlot extends SlotBase {}
