/*
 * Room data access for cached banners, their images and downloaded image files; default methods
 * combine lookups or pass this DAO to promo functions for saving, selecting and pruning.
 */
package pl.mp.library.appbase.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import promo.deleteOrphanImages
import promo.getActiveBanners
import promo.saveImage

@Dao
interface BannerDao {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(banner: Banner)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(img: Image)

	/**
	 * IGNORE keeps an existing file row instead of replacing it on conflict.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	fun insert(img: File)

	@Query("SELECT * FROM banner WHERE id=:id LIMIT 1")
	fun getBanner(id: Int): Banner?

	fun getBannerWithImage(id: Int): Banner? {
		// The image is attached only when both the banner and its image exist; otherwise images
		// keeps its prior value.
		val b = getBanner(id)
		b?.also {
			getImage(it.imageId)?.also { img ->
				it.images = listOf(img)
			}
		}
		return b
	}

	@Query("SELECT * FROM image WHERE id=:id LIMIT 1")
	fun getImage(id: Int): Image?

	fun getImageWithFile(imageId: Int): Image? {
		return getImage(imageId)?.also {
			// A null url or a missing file row sets data to null.
			it.data = it.url?.let { url -> getFile(url) }?.data
		}
	}

	@Query("SELECT * FROM image")
	fun getAllImages(): List<Image>

	@Query("SELECT * FROM file WHERE url=:url LIMIT 1")
	fun getFile(url: String): File?

	@Query("SELECT id FROM file WHERE url=:url LIMIT 1")
	fun findFile(url: String): Int

	@Query("DELETE FROM image WHERE id NOT IN(:ids)")
	fun deleteImagesNotIn(ids: List<Int>)

	@Query("DELETE FROM banner WHERE id NOT IN(:ids)")
	fun deleteBannersNotIn(ids: List<Int>)

	@Query("UPDATE banner SET display_count=0")
	fun resetDisplayCount()

	@Query("DELETE FROM image WHERE id=:id")
	fun deleteImage(id: Int)

	@Query("DELETE FROM file WHERE url NOT IN(:urls)")
	fun deleteFilesNotIn(urls: List<String>)

	fun insertImage(img: Image) {
		saveImage(this, img)
	}

	/**
	 * Stores the object's current field values; nothing is incremented in SQL.
	 */
	@Update
	fun incrementDisplay(banner: Banner)

	/**
	 * The left join keeps images with no downloaded file and gives them empty data. Module 0 rows
	 * match every module, so module 5 selects rows with active_moduleId 0 or 5.
	 */
	@Query(
			"SELECT image.id, url, title, link.id AS imageId, width, height, ifnull(data,'') AS data " +
					"FROM (image LEFT JOIN file ON image.url = file.url) AS link " +
					"WHERE id IN (SELECT image_id FROM active_banner WHERE active_date = :date AND active_moduleId IN (0,:module))"
	)
	fun getAll(date: Long, module: Int): List<Banner>

	fun getBanners(module: Int, sponsor: Int, doctor: Int): List<Banner> {
		return getActiveBanners(this, module, sponsor, doctor)
	}

	@Query("SELECT count(1) FROM banner")
	fun count(): Int

	fun deleteOrphanedFiles() {
		deleteOrphanImages(this)
	}
}
