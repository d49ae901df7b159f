// Stand-in for com.google.firebase.database.DatabaseError (Firebase is not served here). The
// in-process database never cancels a read, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
}
