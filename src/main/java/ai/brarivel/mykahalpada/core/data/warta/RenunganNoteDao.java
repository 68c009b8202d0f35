/*
 * Declares data access for RenunganNoteEntity records: Flow queries for all notes, bookmarks, or
 * one note by id, plus suspending upsert and delete-by-id.
 */
package ai.brarivel.mykahalpada.core.data.warta;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RenunganNoteDao {

    Flow<List<RenunganNoteEntity>> observeAllNotes();

    Flow<List<RenunganNoteEntity>> observeAllBookmarks();

    Flow<RenunganNoteEntity> observeById(String id);

    /**
     * The Continuation parameter makes this a Kotlin suspend function, so Kotlin callers must call
     * it from a coroutine.
     */
    Object upsert(RenunganNoteEntity entity, Continuation<? super Unit> $completion);

    Object delete(String id, Continuation<? super Unit> $completion);
}
