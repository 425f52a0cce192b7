/*
 * Stores a course comment with its rating, text and status, plus the linked lesson, course,
 * teacher, student and chatroom objects; it has no behaviour.
 */
package com.meltavik.leliaolib.entity;

public class CourseCommentEntity {

    public int id;
    public int student_id;
    public int teacher_id;
    public String content;
    public float learn_rating;
    public LessonEntity lesson;
    public CourseEntity course;
    public TeacherEntity teacher;
    public StudentEntity student;
    public ChatroomEntity chatroom;
    public int status;
    public String created_at;
    public String updated_at;
}
