/*
 * Room entity classes that mirror the five tables of the downloaded TNM database: classifications,
 * their info rows and grades, the values of each grade, and a matrix of T, N, M and further values
 * per classification.
 */
package pl.mp.library.tnm.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// Tables of the downloaded tnm_data database; every column may be NULL.

@Entity(tableName = "tnm_classification")
class RoomTnmClassification(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Int?,
    val attention: String?,
    @ColumnInfo(name = "group_idx") val groupIdx: Int?,
    @ColumnInfo(name = "histological_type") val histologicalType: String?,
    val ident: String?,
    @ColumnInfo(name = "is_group") val isGroup: Int?,
    val name: String?,
    @ColumnInfo(name = "order_no") val orderNo: Int?,
)

/**
 * Linked to a classification only through classification_id. No foreign key is declared, so Room
 * enforces no such link.
 */
@Entity(tableName = "tnm_classification_info")
class RoomTnmClassificationInfo(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Int?,
    val category: String?,
    @ColumnInfo(name = "classification_id") val classificationId: Int?,
    val description: String?,
    @ColumnInfo(name = "order_no") val orderNo: Int?,
)

/**
 * Like the info rows, this refers to its classification by a plain classification_id column.
 */
@Entity(tableName = "tnm_classification_grade")
class RoomTnmClassificationGrade(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Int?,
    val attention: String?,
    @ColumnInfo(name = "classification_id") val classificationId: Int?,
    val name: String?,
    @ColumnInfo(name = "order_no") val orderNo: Int?,
)

/**
 * grade_id points at a grade row. is_selectable is stored as an Int, not a Boolean, to match the
 * file's column type.
 */
@Entity(tableName = "tnm_grade_values")
class RoomTnmGradeValues(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Int?,
    val description: String?,
    @ColumnInfo(name = "grade_id") val gradeId: Int?,
    @ColumnInfo(name = "is_selectable") val isSelectable: Int?,
    val name: String?,
    val notes: String?,
    @ColumnInfo(name = "order_no") val orderNo: Int?,
)

/**
 * Holds one row per combination of T, N and M values (plus a fourth and fifth) with the resulting
 * grade, all as text columns.
 */
@Entity(tableName = "tnm_grade_matrix")
class RoomTnmGradeMatrix(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Int?,
    @ColumnInfo(name = "classification_id") val classificationId: Int?,
    val comment: String?,
    @ColumnInfo(name = "fifth_value") val fifthValue: String?,
    @ColumnInfo(name = "fourth_value") val fourthValue: String?,
    val grade: String?,
    @ColumnInfo(name = "m_value") val mValue: String?,
    @ColumnInfo(name = "n_value") val nValue: String?,
    @ColumnInfo(name = "t_value") val tValue: String?,
)
